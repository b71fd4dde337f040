"""STAND-IN for the bastion host's HTTP API, which can't be had here.

Not the real product: a small server that keeps its records in memory, for trying the library.
Start: python3 stubs/bastion_server.py PORT USERNAME PASSWORD   (listens on 127.0.0.1)

POST /Apiv2Login/login with the right username and password issues a new token. Every other
POST /<Resource>/<op> needs an issued token; the records of one <Resource> form one table, and
op is insert, update (by id), delete or getinfo (records matching every key given).
"""
import json
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT, USERNAME, PASSWORD = int(sys.argv[1]), sys.argv[2], sys.argv[3]
tokens = set()
tables = {}
next_id = [0]
lock = threading.Lock()


def ok(result):
    return {"errorCode": 0, "errorMsg": "", "result": result}


def fail(code, msg):
    return {"errorCode": code, "errorMsg": msg, "result": None}


def handle(path, body):
    parts = path.strip("/").split("/")
    if len(parts) != 2:
        return fail(404, "no such path: " + path)
    resource, op = parts
    if resource == "Apiv2Login" and op == "login":
        if body.get("username") != USERNAME or body.get("password") != PASSWORD:
            return fail(1, "wrong username or password")
        token = secrets.token_hex(16)
        tokens.add(token)
        return ok({"token": token})
    if body.pop("token", None) not in tokens:
        return fail(2, "invalid token")
    table = tables.setdefault(resource, [])
    if op == "insert":
        next_id[0] += 1
        record = dict(body, id=str(next_id[0]))
        table.append(record)
        return ok([record])
    matches = [r for r in table if all(r.get(k) == v for k, v in body.items())]
    if op == "getinfo":
        return ok(matches)
    if op == "update":
        found = [r for r in table if "id" in body and r["id"] == body["id"]]
        for record in found:
            record.update(body)
    elif op == "delete":
        found = matches
        table[:] = [r for r in table if r not in found]
    else:
        return fail(404, "no such operation: " + op)
    return ok(found) if found else fail(3, "no record matches " + json.dumps(body))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            with lock:
                reply = handle(self.path, body) if isinstance(body, dict) else fail(400, "body is no JSON object")
        except ValueError as e:
            reply = fail(400, "bad JSON: %s" % e)
        data = json.dumps(reply).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
